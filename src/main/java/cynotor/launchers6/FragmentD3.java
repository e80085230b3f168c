package cynotor.launchers6;

/**
 * App page 3: user apps 41 to 60, in FragmentD's grid.
 */
public class FragmentD3 extends FragmentD {
  public FragmentD3() {
    first = 40;
  }
}
