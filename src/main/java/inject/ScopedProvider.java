/*
 * Subtype of Provider2 that declares no members of its own.
 */
package inject;

import provider.Provider2;

public interface ScopedProvider extends Provider2 {}
