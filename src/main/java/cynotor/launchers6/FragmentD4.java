package cynotor.launchers6;

/**
 * App page 4: user apps 61 to 80, in FragmentD's grid.
 */
public class FragmentD4 extends FragmentD {
  public FragmentD4() {
    first = 60;
  }
}
