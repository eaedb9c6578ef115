package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

/**
 * Stand-in for the platform's page state: the pages and fields after a page acted, and where the
 * wizard goes next (a child page, or back to refresh the parent).
 */
public class CloudAdapterPageState {
    private final boolean pageFlowChanged;
    private final LinkedHashMap<String, ICloudAdapterPage> wizardPages;
    private final LinkedList<EditField> pageEditFields;
    private String childPageId;
    private boolean navigateToChildPage;
    private boolean refreshParentPage;

    public CloudAdapterPageState(boolean pageFlowChanged, LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                 LinkedList<EditField> pageEditFields) {
        this.pageFlowChanged = pageFlowChanged;
        this.wizardPages = wizardPages;
        this.pageEditFields = pageEditFields;
    }

    public boolean isPageFlowChanged() {
        return pageFlowChanged;
    }

    public LinkedHashMap<String, ICloudAdapterPage> getWizardPages() {
        return wizardPages;
    }

    public LinkedList<EditField> getPageEditFields() {
        return pageEditFields;
    }

    public String getChildPageId() {
        return childPageId;
    }

    public void setChildPageId(String childPageId) {
        this.childPageId = childPageId;
    }

    public boolean isNavigateToChildPage() {
        return navigateToChildPage;
    }

    public void setNavigateToChildPage(boolean navigateToChildPage) {
        this.navigateToChildPage = navigateToChildPage;
    }

    public boolean isRefreshParentPage() {
        return refreshParentPage;
    }

    public void setRefreshParentPage(boolean refreshParentPage) {
        this.refreshParentPage = refreshParentPage;
    }
}
