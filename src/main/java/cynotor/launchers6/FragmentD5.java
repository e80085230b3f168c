package cynotor.launchers6;

/**
 * App page 5: user apps 81 to 100, in FragmentD's grid.
 */
public class FragmentD5 extends FragmentD {
  public FragmentD5() {
    first = 80;
  }
}
