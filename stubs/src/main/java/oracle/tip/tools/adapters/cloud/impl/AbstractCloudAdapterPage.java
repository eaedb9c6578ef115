// Stand-in for the platform's wizard page base class.
package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;

public abstract class AbstractCloudAdapterPage implements ICloudAdapterPage {
}
