// Stand-in for the colour picker library: told of the colour the user selects.
package a;

public interface e {

	void a(int color);
}
