/* Stand-in for android.util.FloatMath, which SDK 35 no longer has. */
package android.util;

public class FloatMath {
	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}
}
