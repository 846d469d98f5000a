/*
 * The live value a KeyedEntry holds (DispatchRunnable case 5).
 */
package unnamed;

public class LiveData extends LiveValue {
}
