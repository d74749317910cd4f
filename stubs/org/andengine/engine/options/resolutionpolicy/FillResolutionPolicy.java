/* Stand-in for AndEngine, which no registry serves: the policy that fills the whole surface. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
