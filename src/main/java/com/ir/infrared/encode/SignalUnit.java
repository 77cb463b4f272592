package com.ir.infrared.encode;

public enum SignalUnit {
	Cycles, Microseconds
}
