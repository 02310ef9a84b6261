// Stand-in for DoraemonKit (com.didichuxing.doraemonkit, a debug-tool panel; served but too heavy to include): the
// base of a tool entry. Plain stand-in: no panel shows the kits.
package com.didichuxing.doraemonkit.kit;

public abstract class AbstractKit {
}
