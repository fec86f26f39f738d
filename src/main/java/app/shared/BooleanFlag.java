/*
 * Wraps an AtomicBoolean that starts false, so threads can read and set one shared flag.
 */
package app.shared;

import java.util.concurrent.atomic.AtomicBoolean;

public class BooleanFlag {
	
	public AtomicBoolean flag = new AtomicBoolean();
	
	public BooleanFlag() {
		super();
		flag.set(false);
	}
	
	public final boolean getFlag() {
		return flag.get();
	}
	
	public void setFlag(boolean flag) {
		this.flag.set(flag);
	}



}
