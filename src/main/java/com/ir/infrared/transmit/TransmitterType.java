package com.ir.infrared.transmit;

public enum TransmitterType {
	Actual, Obsolete, HTC, LG, Le, LG_WithOutDevice, LG_Actual, Undefined
}
