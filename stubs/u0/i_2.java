// Stand-in for the ComposeUiNode factory type (minified u0.i_2).
package u0;

public class i_2 {
}
