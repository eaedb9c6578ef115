package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;

/**
 * Stand-in for the platform's wizard page base class.
 */
public abstract class AbstractCloudAdapterPage implements ICloudAdapterPage {
}
