// Stand-in for the host program's API: collection helpers under another name (see CollectionUtil).
package com.zentaria.util.methods;

public class CollectionMethods extends CollectionUtil {
}
