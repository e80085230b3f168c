package cynotor.launchers6;

/**
 * App page 2: user apps 21 to 40, in FragmentD's grid.
 */
public class FragmentD2 extends FragmentD {
  public FragmentD2() {
    first = 20;
  }
}
