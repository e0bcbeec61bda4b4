/*
 * Fills a grid store with three example statements, which are converted by CommonUtils and then
 * wrapped as bean models.
 */
package org.daltaren.oxgraph.client;

import com.extjs.gxt.ui.client.data.BeanModel;
import com.extjs.gxt.ui.client.store.ListStore;

import java.util.Arrays;

import org.daltaren.oxgraph.shared.CommonUtils;

/**
 * Example statements that seed the grid.
 */
public class TestData {

    public static void fillStore(ListStore<BeanModel> p_store) {
        // All three lines are valid, so convertTo keeps each of them; an invalid line here would
        // be dropped without notice.
        p_store.add(Utils.XDI_STATEMENT_FACTORY.createModel(CommonUtils.convertTo(Arrays.asList(
                "=markus/+friend/=giovanni", "=markus/+email/markus@example.com", "=giovanni/+friend/=alice"))));
    }
}
