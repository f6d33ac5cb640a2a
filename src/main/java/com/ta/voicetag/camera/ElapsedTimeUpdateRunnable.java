package com.ta.voicetag.camera;

class ElapsedTimeUpdateRunnable implements Runnable{
	/**
	 * Owning {@link ElapsedTimeTask}
	 */
	final ElapsedTimeTask parent;
	/**
	 * Text value for time duration
	 */
	final String text;
	
	/**
	 * Implementation of Constructor passing the owner
	 * @param parent
	 * @param text
	 */
	ElapsedTimeUpdateRunnable(ElapsedTimeTask parent, String text){
		this.parent = parent;
		this.text = text;
	}
	
	@Override
	public void run(){
		// Posted through the handler so the top bar is updated off the timer thread.
		parent.owner.customCamera.timerText.setText(text);
	}
}
