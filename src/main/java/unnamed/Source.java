/*
 * A live value that feeds a Wrapper and can be taken out of it again (DispatchTask case 12).
 */
package unnamed;

public class Source extends LiveValue {
}
