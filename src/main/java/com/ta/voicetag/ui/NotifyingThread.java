package com.ta.voicetag.ui;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class NotifyingThread extends Thread {
    /**
     * Copy-on-write lets listeners add or remove themselves during callbacks. A listener added
     * twice is called once.
     */
    private final Set<ThreadResultCallback> listeners = new CopyOnWriteArraySet();

    /**
     * final so subclasses cannot bypass notification.
     */
    @Override
    public final void run() {
        boolean isDone;
        
        boolean succeeded = true;
        
        try {
            doWork();
        } catch (Exception e) {
            succeeded = false;
            notifyError(e);
        } finally {
            // Success means doWork returned normally and the thread is not interrupted at that
            // moment. onDone always runs, after onError on failure. An Error skips onError,
            // reaches onDone with succeeded still true, then propagates.
            isDone = !isInterrupted() ? succeeded : false;
            notifyFinished(isDone);
        }
    }

    private void notifyError(Exception exception) {
        for(Iterator iter = listeners.iterator(); iter.hasNext();){
        	((ThreadResultCallback) iter.next()).onError(this, exception);
        }
    }

    private void notifyFinished(boolean success) {
    	for(Iterator iter = listeners.iterator(); iter.hasNext();){
        	((ThreadResultCallback) iter.next()).onDone(this, success);
        }
    }

    public abstract void doWork();

    public void addListener(ThreadResultCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(ThreadResultCallback listener) {
        listeners.remove(listener);
    }
}
