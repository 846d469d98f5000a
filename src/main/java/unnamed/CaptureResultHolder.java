/*
 * The listeners that see each completed capture result until they report they are done.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class CaptureResultHolder {
    public final Set<CaptureResultListener> listeners = new HashSet<>();
}
