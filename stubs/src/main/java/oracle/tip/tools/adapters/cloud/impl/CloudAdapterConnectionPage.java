// Stand-in for the platform's connection page: a text box per property of the wizard's connection;
// leaving the page writes the values back.
package oracle.tip.tools.adapters.cloud.impl;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

public class CloudAdapterConnectionPage extends CloudAdapterBasePage {
    public CloudAdapterConnectionPage(AdapterPluginContext adapterPluginContext) {
        super(adapterPluginContext, "connection");
    }

    private Properties properties() {
        return ((CloudConnection) adapterPluginContext.getContextObject("CA_UI_connection")).getConnectionProperties();
    }

    @Override
    public LinkedList<EditField> getPageEditFields() {
        LinkedList<EditField> fields = new LinkedList<>();
        for (String name : new TreeSet<>(properties().stringPropertyNames())) {
            fields.add(UIFactory.createEditField(name, name, null,
                                                 UIFactory.createTextBox(properties().getProperty(name), false)));
        }
        return fields;
    }

    @Override
    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                    LinkedList<EditField> currentPageFields) {
        for (Map.Entry<String, UIObject> field :
             EditField.getObjectMap(currentPageFields.toArray(new EditField[0])).entrySet()) {
            if (field.getValue().getValue() != null) {
                properties().setProperty(field.getKey(), field.getValue().getValue());
            }
        }
        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }
}
