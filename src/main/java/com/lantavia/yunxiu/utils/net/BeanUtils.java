/*
 * Copies property values by reflection from f to t, pairing each public no-argument source method
 * whose name starts with "get" with a target setter of the same name but "get" turned into "set".
 */
package com.lantavia.yunxiu.utils.net;

import java.lang.reflect.Method;

public class BeanUtils {
	static public void copyProperties(Object f, Object t){
		Method[] fMethods = f.getClass().getMethods();
		Method[] tMethods = t.getClass().getMethods();
		for(int i=0;i<fMethods.length;i++){
			try {
				if(fMethods[i].getName().indexOf("get") == 0 && fMethods[i].getParameterTypes().length == 0){
					//获取 get 方法
					System.out.println(fMethods[i].getReturnType());
					// The setter's parameter type must equal the getter's return type exactly,
					// e.g. int getAge() matches only setAge(int); any failure is caught per
					// method, so the loop goes on.
					Method tMethod = t.getClass().getMethod(fMethods[i].getName().replaceFirst("get", "set"), fMethods[i].getReturnType());
					if(tMethod == null){
						continue ;
					}
					Object obj = fMethods[i].invoke(f);
					tMethod.invoke(t, obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
