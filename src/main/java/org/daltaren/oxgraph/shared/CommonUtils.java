package org.daltaren.oxgraph.shared;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * One statement per trimmed valid line. Invalid lines are skipped, so the result may be empty.
     */
    public static List<XDIStatement> convertTo(List<String> p_lines) {
        List<XDIStatement> result = new ArrayList<XDIStatement>();
        for (String line : p_lines) {
            if (XDIStatement.isValid(line.trim())) {
                result.add(new XDIStatement(line.trim()));
            }
        }
        return result;
    }
}
