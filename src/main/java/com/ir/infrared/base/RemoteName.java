/*
 * Abstract holder for a name string that subclasses can read.
 */
package com.ir.infrared.base;

public abstract class RemoteName {

	protected final String name;

	public RemoteName(String name) {
		this.name = name;
	}

}
