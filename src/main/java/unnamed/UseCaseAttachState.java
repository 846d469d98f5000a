/*
 * The state of each known use case, by name, in the order they were first seen.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UseCaseAttachState {
    public final Map<String, UseCaseState> states = new LinkedHashMap<>();
}
