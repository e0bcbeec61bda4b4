/*
 * Bridges GXT bean models and XDIStatement values for the grid's store.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.data.BeanModel;
import com.extjs.gxt.ui.client.data.BeanModelFactory;
import com.extjs.gxt.ui.client.data.BeanModelLookup;

import java.util.ArrayList;
import java.util.List;

import org.daltaren.oxgraph.shared.XDIStatement;

public class Utils {

    /**
     * Wraps XDIStatement values as BeanModel objects; TestData uses it to fill the store.
     */
    public static final BeanModelFactory XDI_STATEMENT_FACTORY = BeanModelLookup.get().getFactory(XDIStatement.class);

    /**
     * The beans behind the models, in the same order.
     */
    public static List<XDIStatement> convert(List<BeanModel> p_models) {
        List<XDIStatement> result = new ArrayList<XDIStatement>();
        for (BeanModel model : p_models) {
            // Each model must wrap an XDIStatement; any other bean makes this cast throw
            // ClassCastException.
            result.add((XDIStatement) model.getBean());
        }
        return result;
    }
}
