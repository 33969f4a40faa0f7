// Stand-in for the colour picker library's view; only its wheel types are used.
package a;

public class c_2 {

	public enum a_2 {
		FLOWER
	}
}
