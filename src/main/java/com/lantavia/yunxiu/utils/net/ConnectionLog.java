package com.lantavia.yunxiu.utils.net;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends timestamped lines to a file under the logCat folder.
 */
public class ConnectionLog {
    private final static SimpleDateFormat TIMESTAMP_FMT =
                                 new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss] ");
 
    private static ConnectionLog connectionLog = null;

    private String mPath;
    private String pathString;
    private String coreString;
    private Writer mWriter;

    public ConnectionLog(){
    	pathString = Constant.GetLogCatFolder();
    }
    
    /** Returns the single instance, or null when file logging is off. */
    public synchronized static ConnectionLog getInstance() 
    {
        // Built only once. LOG_FILE 0 means file logging is wanted; otherwise this returns null.
        if (connectionLog == null && LogUtil.LOG_FILE == 0) // also make sure user wants a log
        {
            connectionLog = new ConnectionLog();
            connectionLog.init();
        }
        return connectionLog;
    }
    /** 
     * Creates the log folder and opens today's log file; turns file
     * logging off when no external storage is mounted.
     */
    public void init()
    {
    	String state = Environment.getExternalStorageState();
    	if(state != null && state.equals(Environment.MEDIA_MOUNTED))
    	{
			File fd = new File(pathString);
    		if (!fd.exists()) 
    		{
				fd.mkdirs();
			}
        	// The name has second resolution (yyyyMMdd-HHmmss), so each init starts a new file.
        	String time = getTodayString();
        	// Only the core log path is built here; nothing opens it, and getPath hands it out.
        	coreString = pathString + time + "_core.log";
        	try {
                String conLog = pathString + time + ".log";
                open(conLog);
            } 
            catch (IOException e) 
            {
                LogUtil.e(e);
            }
    	}
    	else
    	{
    		// Switching LOG_FILE off keeps later callers from treating the file log as available.
    		LogUtil.LOG_FILE = 1;
		}
    }

    /**
     * Writes a line to the log, logging any IO error instead of throwing it.
     */
    public void log(String s)     
    {
        try 
        {
            println(s);
        }
        catch (IOException e) 
        {
            LogUtil.e(e);
        }
    }

    /**
     * Creates the named log file and writes an opening line to it.
     * @param name The filename to open
     * @throws IOException If the file cannot be created or written.
     */
    protected void open(String name) throws IOException 
    {
    	File file = new File(name);
    	// Does nothing if the file already exists; the writer appends either way.
    	file.createNewFile();
        mPath = file.getAbsolutePath();
        
        // Goes through println, so it is written only when storage and space checks pass.
        println("Opened log.");
    }
    /** 
     * Get a string representing "today" for the log filename. 
     */
    private static String getTodayString() 
    {
        final SimpleDateFormat date_fmt = 
                    new SimpleDateFormat("yyyyMMdd-HHmmss");
        return date_fmt.format(new Date());
    }
    
    /** Returns the full pathname of the core log file */
    public String getPath() 
    {
        return coreString;
    }
    /** 
     * Append a timestamped line to the current log file. Closes the
     * writer when the SD card or disk space is unavailable.
     * @param s The line to write
     * @throws IOException If there is an IO error on write
     */
    public void println(String s) throws IOException 
    {
    	if(FileUtils.isHaveSDCard() && FileUtils.getAvailaleDisk() )
    	{
	        // Opened lazily in append mode, so after close() the next line reopens the same file.
	        if (mWriter == null) 
	        {
	            mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mPath,true)));
	        }
	        if (mWriter != null) 
	        {
	            mWriter.write(TIMESTAMP_FMT.format(new Date()));
	            mWriter.write(s);
	            mWriter.write('\n');
	            // Flushing each line means a crash loses at most the line being written.
	            mWriter.flush();
	        }
    	}
    	else
    	{
    		// Without storage or space the line is dropped and the file released.
    		if (mWriter != null)
            {
    			close();
            }
		}
    }
    /**
     * Close the current log file.
     * Doesn't seem an appropriate place to let an IO exception out,
     * so we don't throw anything.
     */
    public void close() 
    {
        if (mWriter != null) 
        {
            try {
                mWriter.close();
            } 
            catch (IOException e) 
            {
                LogUtil.e(e);
            }
            mWriter = null;
        }
    }
}
