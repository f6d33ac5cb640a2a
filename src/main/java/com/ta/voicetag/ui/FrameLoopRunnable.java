/*
 * Player loop for BlinkerAnimator's daemon thread: it posts every decoded frame in turn, sleeping
 * for each frame's delay, and repeats passes as the repeat count and the running flag allow.
 */
package com.ta.voicetag.ui;

class FrameLoopRunnable implements Runnable {

	final BlinkerAnimator animator;

	FrameLoopRunnable(BlinkerAnimator blinkerAnimator) {
		animator = blinkerAnimator;
		
	}

	@Override
	public void run() {
		
		// A repeat count of 0 never advances loopCount, so playback continues while running.
		// Otherwise it plays repeatCount + 1 passes: 2 gives 3. running is checked only after a
		// full pass, and an interrupted sleep is printed and playback continues.
		int frameCount = animator.frames.getCount();
		int loopRepeat = animator.frames.getRepeatCount();
		int loopCount = 0;
        do{
        	int i = 0;
        	do{
        		// With no frames a pass ends at once, posting nothing and not sleeping.
        		if(i >= frameCount)
        			break;
        		animator.currentBitmap = animator.frames.getFrame(i);
        		int delay = animator.frames.getDelay(i);
        		// The post comes before the sleep, so each frame stays on screen for its own delay
        		// until the next post replaces it.
        		animator.handler.post(animator.frameUpdater);
        		try{
        			Thread.sleep(delay);
        		}catch(InterruptedException e){
        			e.printStackTrace();
        		}
        		i++;
        	 }while(true);
        	
        	if(loopRepeat != 0)
        		loopCount++;
        	
        }while(animator.running && loopCount <= loopRepeat);
	}
}
