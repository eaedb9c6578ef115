// Part of the stand-in platform: what its standard pages (welcome, connection, operations,
// summary) share. A page id names the page and its strings; by default a page has no child pages,
// accepts any input and changes nothing when a field changes.
package oracle.tip.tools.adapters.cloud.impl;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.l10n.CloudAdapterText;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

public abstract class CloudAdapterBasePage extends AbstractCloudAdapterPage {
    protected AdapterPluginContext adapterPluginContext;
    private final String pageId;

    protected CloudAdapterBasePage(AdapterPluginContext adapterPluginContext, String pageId) {
        this.adapterPluginContext = adapterPluginContext;
        this.pageId = pageId;
    }

    protected String text(String key) {
        return CloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext), key);
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return text(pageId + ".page.name");
    }

    @Override
    public String getPageTitle() {
        return getPageName();
    }

    @Override
    public String getWelcomeText() {
        return text(pageId + ".page.welcome.text");
    }

    @Override
    public String getHelpId() {
        return pageId;
    }

    @Override
    public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {
        return null;
    }

    @Override
    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                    LinkedList<EditField> currentPageFields) {
        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }

    @Override
    public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                     LinkedList<EditField> currentPageFields, String fieldName) {
        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }

    @Override
    public LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                         LinkedList<EditField> currentPageFields) {
        return new LinkedHashMap<>();
    }
}
