/*
 * Told either the list a request produced or the error that ended it.
 */
package unnamed;

import java.util.List;

public interface ResultCallback {
    void onResult(List result);

    void onError(Throwable error);
}
