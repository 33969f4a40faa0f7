// Stand-in for the colour picker library: told of each colour the user taps.
package a;

public interface d {

	void a(int color);
}
