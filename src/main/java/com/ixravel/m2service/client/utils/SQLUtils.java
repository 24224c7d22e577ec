/*
 * Builds a SQL "in" selection with one placeholder per value, returned with its arguments in a
 * single array.
 */
package com.ixravel.m2service.client.utils;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class SQLUtils {
    private SQLUtils(){}

    /**
     * Index 0 holds the selection and the values follow in order. For example, ("id", ["a","b"])
     * gives ["id in ( ? , ? ) ", "a", "b"]. A blank column or a null or empty list gives null.
     * Only the values go through placeholders, and the column name is inserted as given.
     */
    public static String[] createInCondition(String columnName, List<String> values){
        if (StringUtils.isEmpty(columnName) || values == null || values.size() == 0){
            return null;
        }

        String conditionSql = createInSqlExpression(columnName, values.size());
        String[] conditionSqlArgs = new String[values.size() + 1];
        conditionSqlArgs[0] = conditionSql;

        for (int i = 0; i < values.size(); i++){
            conditionSqlArgs[i+1] = values.get(i);
        }

        return conditionSqlArgs;
    }

    private static String createInSqlExpression(String columnName, int count){
        StringBuilder builder = new StringBuilder(columnName + " in ( ");
        // The last placeholder closes the bracket and each earlier one is followed by a comma.
        // With count 1 the result is "col in ( ? ) ".
        for(int i = 1; i <= count; i++){
            builder.append("?");
            if(i == count){
                builder.append(" ) ");
            }else {
                builder.append(" , ");
            }
        }

        return builder.toString();
    }
}
