// Stand-in for the platform's welcome page: the endpoint's name, which becomes the reference
// binding name, and its description, kept as "cloudAdapterDescriptionArtifact".
package oracle.tip.tools.adapters.cloud.impl;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

public class CloudAdapterWelcomePage extends CloudAdapterBasePage {
    public static final String NAME_FIELD = "welcomePageName";
    public static final String DESCRIPTION_FIELD = "welcomePageDescription";

    public CloudAdapterWelcomePage(AdapterPluginContext adapterPluginContext) {
        super(adapterPluginContext, "welcome");
    }

    @Override
    public LinkedList<EditField> getPageEditFields() {
        LinkedList<EditField> fields = new LinkedList<>();
        fields.add(UIFactory.createEditField(NAME_FIELD, text("welcome.page.name.label"), null, true, false,
                                             UIFactory.createTextBox(adapterPluginContext.getReferenceBindingName(), false)));
        fields.add(UIFactory.createEditField(DESCRIPTION_FIELD, text("welcome.page.description.label"), null, false,
                                             false, UIFactory.createTextBox((String) adapterPluginContext.getContextObject(
                                                 "cloudAdapterDescriptionArtifact"), false)));
        return fields;
    }

    @Override
    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                    LinkedList<EditField> currentPageFields) {
        Map<String, UIObject> objects = EditField.getObjectMap(currentPageFields.toArray(new EditField[0]));
        ((DefaultAdapterPluginContext) adapterPluginContext).setReferenceBindingName(UIFactory.getStringValue(objects,
                                                                                                              NAME_FIELD));
        adapterPluginContext.setContextObject("cloudAdapterDescriptionArtifact",
                                              UIFactory.getStringValue(objects, DESCRIPTION_FIELD));
        return new CloudAdapterPageState(true, wizardPages, currentPageFields);
    }
}
