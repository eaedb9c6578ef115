/*
 * Welcome page of the AQ adapter wizard. It supplies the localized title and welcome text and a
 * fixed help id. When the page is left, updateBackEndModel looks up the operation named by the
 * reference binding and adds it to the cloud application model. validatePage blocks new
 * integrations unless the platform passes the feature check for
 * AQCloudAdapterConstants.RAW_OBJECT_SUPPORTED_VERSION.
 */
package oracle.cloud.adapter.aq.wizard;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;

import oracle.cloud.adapter.aq.plugin.AQCloudAdapterMetadataBrowser;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.CloudAdapterWelcomePage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

public class AQCloudAdapterWelcomePage extends CloudAdapterWelcomePage {

    /**
     * Stays null when the plugin context has no service registry, so any use must handle null.
     */
    private LoggerService logger = null;

    public AQCloudAdapterWelcomePage(AdapterPluginContext adapterPluginContext) {
        super(adapterPluginContext);
        if (this.adapterPluginContext.getServiceRegistry() != null) {
            logger =
                    (LoggerService)this.adapterPluginContext.getServiceRegistry().getService(LoggerService.class);
        }
        
    }

    @Override
    public String getHelpId() {
        return "ICSAQ-GUID-D1BCD094-7FBD-4BFC-A82B-CF6C090AFE4F";
    }

    @Override
    public String getWelcomeText() {
        // The text comes from the AQ bundle for the context locale; AQCloudAdapterText.getString
        // returns the key itself when no bundle is found.
        return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(this.adapterPluginContext),
                                    AQCloudAdapterText.WELCOME_PAGE_WELCOME_TEXT);
    }

    @Override
    public String getPageTitle() {
        return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(this.adapterPluginContext),
                                            AQCloudAdapterText.WELCOME_PAGE_TITLE_TEXT);
    }

    /**
     * Returns the default edit fields of the welcome page unchanged
     * @return list of editable fields
     */
    @Override
    public LinkedList<EditField> getPageEditFields() {

        return super.getPageEditFields();
    }

    @Override
    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                    LinkedList<EditField> currentPageFields) {
        // The base update runs first, so its changes to the model are in place before the
        // operation is added.
        super.updateBackEndModel(wizardPages, currentPageFields);

        CloudMetadataBrowser cloudMetadataBrowser =
            CloudAdapterUtils.getMetadataBrowser(adapterPluginContext);

        String operationName = adapterPluginContext.getReferenceBindingName();
        // The cast requires the browser returned for this context to be an
        // AQCloudAdapterMetadataBrowser; any other browser type throws ClassCastException here.
        CloudOperationNode selectedOperationNode =
            ((AQCloudAdapterMetadataBrowser)cloudMetadataBrowser).getOperation(operationName);
         adapterPluginContext.getCloudApplicationModel().addOperation(selectedOperationNode);

        // The page state is always marked successful; lookup problems are not reported through it.
        return new CloudAdapterPageState(true, wizardPages, currentPageFields);
    }
    
    /**
         * Validate the integration version of the adapter. Old integrations are
         * always accepted; new integrations require platform feature support.
         */

        @Override
        public LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String,ICloudAdapterPage> wizardPages,
                                                           LinkedList<EditField> currentPageFields){

            LinkedHashMap<String, UIError[]> errors = new LinkedHashMap<String, UIError[]>();
            Locale locale = CloudAdapterUtils.getLocale(this.adapterPluginContext);
            // The message is resolved on every call, even when validation passes and it goes
            // unused.
            String invalidEntryText = AQCloudAdapterText.getString(locale, AQCloudAdapterText.FEATURE_NOT_SUPPORTED);
          
          boolean isOld = AQCloudAdapterUtils.isOldIntegration(adapterPluginContext);
            boolean newIntegrationSupported = AQCloudAdapterUtils.isFeatureSupported(adapterPluginContext, AQCloudAdapterConstants.RAW_OBJECT_SUPPORTED_VERSION);
            // An error is raised only for a new integration on a platform without the feature: old
            // integration gives no error; new and supported gives no error; new and unsupported
            // gives an error.
            if (!isOld && !newIntegrationSupported) {
                UIError error = new UIError(null, invalidEntryText);
                // The error has no field attached, so it is shown against the page as a whole,
                // keyed by this page's id.
                errors.put(getPageId(), new UIError[] { error });

                return errors;
                }
            // An empty map means the page passed validation.
            return errors;
                
            }

}
