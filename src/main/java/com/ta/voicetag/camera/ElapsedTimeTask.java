package com.ta.voicetag.camera;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.TimerTask;

class ElapsedTimeTask extends TimerTask{
	/**
	 * Owning {@link CustomCameraController}
	 */
	CustomCameraController owner;
	
	/**
	 * Implementation of Constructor passing the owner
	 * @param owner
	 */
	public ElapsedTimeTask(CustomCameraController owner){
		this.owner = owner;
	}
	
	/**
	 * Update time of timer object on UI interface
	 */
	@Override
	public void run(){
		
		final long start=owner.recordStartTime;
		long millis=System.currentTimeMillis()-start;

		Calendar c = Calendar.getInstance();
		// Elapsed milliseconds are formatted in GMT so no local offset is added: 3725000 ms shows
		// "01:02:05". From 24 hours on, HH wraps to 00.
		c.setTimeZone(TimeZone.getTimeZone("GMT"));
		c.setTimeInMillis(millis);
		SimpleDateFormat format = new SimpleDateFormat( "HH:mm:ss" );
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		final String elapsedText = format.format(c.getTimeInMillis());
		
		owner.handler.post(new ElapsedTimeUpdateRunnable(this, elapsedText));

	}
	
}
