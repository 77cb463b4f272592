package com.tellenor.command;

import java.io.Serializable;

public class IrCommand implements Serializable {

	public int id;
	public int frequency;
	public int[] pattern;

	public IrCommand(int id, int frequency, int[] pattern) {
		this.id = id;
		this.frequency = frequency;
		this.pattern = pattern;
	}
}
