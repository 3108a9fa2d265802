package ir;

import org.json.JSONObject;

public final class RuleCondition {
    public String attributeName;
    public String extractType;
    public boolean negate;
    public Object value;
    public Object value1;
    public String operator;
    public String dataType;
    public String arrayFilterType;
    public String valueType;
    public boolean dynamicValue;
    public boolean caseSensitive;

    public final Boolean getDynamicValue() {
        return dynamicValue;
    }

    public final String getAttributeName() {
        return attributeName;
    }

    public final Boolean getNegate() {
        return negate;
    }

    public final Object getValue() {
        return value;
    }

    public final void parseJson(JSONObject json) {
        try {
            RuleCondition ruleCondition = this;
            JSONObject tmp = json;
            ruleCondition.attributeName = tmp.getString("name");
            ruleCondition.operator = tmp.getString("operator");
            // getString throws if name, operator or data_type is missing; the exception is
            // rethrown unchecked, leaving earlier fields already set.
            ruleCondition.dataType = tmp.getString("data_type");
            ruleCondition.extractType = tmp.optString("extract_type");
            String valueType = tmp.optString("value_type", null);
            // optString with a null fallback returns null for a missing key, so an absent
            // value_type defaults to absolute here.
            valueType = valueType == null ? "absolute" : valueType;
            // The inTheNext operator always forces relative_future, overriding any value_type in
            // the JSON.
            ruleCondition.valueType = !ruleCondition.operator.equals("inTheNext") ? valueType : "relative_future";
            ruleCondition.caseSensitive = tmp.optBoolean("case_sensitive", false);
            ruleCondition.negate = tmp.optBoolean("negate", false);
            // setValue must run after operator is read, since it dereferences operator.
            ruleCondition.setValue(tmp.opt("value"));
            ruleCondition.value1 = tmp.opt("value1");
            String arrayFilterType = tmp.optString("array_filter_type");
            // Only all_of and any_of are kept; any other array_filter_type leaves the field
            // unchanged.
            if (arrayFilterType.equals("all_of")) {
                ruleCondition.arrayFilterType = "all_of";
            }
            if (arrayFilterType.equals("any_of")) {
                ruleCondition.arrayFilterType = "any_of";
            }
            ruleCondition.dynamicValue = tmp.optBoolean("is_dynamic_value", false);
            if (tmp.has("dynamic_attribute_type")) {
                String jsonString = tmp.getString("dynamic_attribute_type");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void setValue(Object value) {
        // For the today operator the JSON value is ignored and replaced with 0.
        this.value = this.operator.equals("today") ? 0 : value;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
