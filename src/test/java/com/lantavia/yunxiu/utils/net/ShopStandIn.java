package com.lantavia.yunxiu.utils.net;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts stubs/ShopServer.java, the shop server stand-in, once per test JVM and waits until it
 * listens on 127.0.0.1:60888.
 */
public class ShopStandIn {

	public static synchronized void start() throws Exception {
		// A system property, not a static field: each Robolectric sandbox has its own statics.
		if (System.getProperty("shop.standin.started") != null) {
			return;
		}
		File javaBin = new File(System.getProperty("java.home"), "bin/java");
		final Process process = new ProcessBuilder(javaBin.getPath(), "stubs/ShopServer.java").redirectErrorStream(true)
				.redirectOutput(new File("target/shop-server.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		long deadline = System.currentTimeMillis() + 60000;
		while (true) {
			if (!process.isAlive()) {
				throw new IllegalStateException("the stand-in stopped (is port 60888 taken?), see target/shop-server.log");
			}
			try (Socket socket = new Socket()) {
				socket.connect(new InetSocketAddress("127.0.0.1", 60888), 500);
				break;
			} catch (Exception notYet) {
				if (System.currentTimeMillis() > deadline) {
					throw notYet;
				}
				Thread.sleep(200);
			}
		}
		System.setProperty("shop.standin.started", "true");
	}

}
