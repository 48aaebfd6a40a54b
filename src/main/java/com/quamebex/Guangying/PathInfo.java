/*
 * Holds a position, an angle, a scale rate and an alpha as plain public floats.
 */
package com.quamebex.Guangying;

public class PathInfo {
	public float x=0.f;
	public float y=0.f;
	public float angle=0.f;
	public float rate;
	public float alpha;
}
