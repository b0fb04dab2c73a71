/*
 * Implements PlatformEnvironment with plain SQL through a JdbcTemplate built on the injected
 * DataSource. After construction, the @PostConstruct method gives this instance to
 * CodeRepositoryUtil, whose static methods then delegate here. Single-row lookups return the first
 * row or null, and list lookups return rows as the query gives them. Both unit queries share one
 * mapper that builds the private, immutable UnitInfo.
 */
package com.dranolor.framework.components;

import com.dranolor.framework.model.adapter.PlatformEnvironment;
import com.dranolor.framework.model.basedata.IUnitInfo;
import com.dranolor.framework.security.model.DranolorUserDetails;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

/**
 * 平台环境：从表 F_USERINFO、F_UNITINFO、F_USERUNIT、F_DATADICTIONARY 读取，
 * 并交给 {@link CodeRepositoryUtil}
 */
@Component
public class JdbcPlatformEnvironment implements PlatformEnvironment {

    /**
     * Reads columns by position, code first and name second, so both unit queries must select
     * UNIT_CODE and then UNIT_NAME.
     */
    private static final RowMapper<IUnitInfo> UNIT_MAPPER = (rs, i) -> new UnitInfo(rs.getString(1), rs.getString(2));

    private final JdbcTemplate jdbcTemplate;

    public JdbcPlatformEnvironment(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    @PostConstruct
    public void register() {
        // Runs after construction and injection, so CodeRepositoryUtil only receives this instance
        // once it is ready for queries.
        CodeRepositoryUtil.setPlatformEnvironment(this);
    }

    @Override
    public DranolorUserDetails loadUserDetailsByLoginName(String loginName) {
        // Only users with IS_VALID = 'T' are found; the four columns go by position to the
        // DranolorUserDetails constructor as login name, user code, user name and primary unit.
        List<DranolorUserDetails> users = jdbcTemplate.query(
            "SELECT LOGIN_NAME, USER_CODE, USER_NAME, PRIMARY_UNIT FROM F_USERINFO WHERE LOGIN_NAME = ? AND IS_VALID = 'T'",
            (rs, i) -> new DranolorUserDetails(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4)),
            loginName);
        // No match gives null; if several valid rows share the login name, the first one returned
        // is used.
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public IUnitInfo getUnitInfoByCode(String unitCode) {
        List<IUnitInfo> units = jdbcTemplate.query(
            "SELECT UNIT_CODE, UNIT_NAME FROM F_UNITINFO WHERE UNIT_CODE = ?", UNIT_MAPPER, unitCode);
        return units.isEmpty() ? null : units.get(0);
    }

    @Override
    public List<IUnitInfo> listUserUnits(String userCode) {
        // Ordered by unit code so the result is stable from call to call; a user with no
        // F_USERUNIT rows gets an empty list.
        return jdbcTemplate.query("SELECT U.UNIT_CODE, U.UNIT_NAME FROM F_USERUNIT UU JOIN F_UNITINFO U"
            + " ON U.UNIT_CODE = UU.UNIT_CODE WHERE UU.USER_CODE = ? ORDER BY U.UNIT_CODE", UNIT_MAPPER, userCode);
    }

    @Override
    public Map<String, String> getDataDictionary(String catalogCode) {
        // LinkedHashMap keeps the DATA_ORDER sequence of the query; a repeated DATA_CODE
        // overwrites the earlier text but keeps the earlier position.
        Map<String, String> dict = new LinkedHashMap<>();
        jdbcTemplate.query("SELECT DATA_CODE, DATA_VALUE FROM F_DATADICTIONARY WHERE CATALOG_CODE = ? ORDER BY DATA_ORDER",
            rs -> {
                dict.put(rs.getString(1), rs.getString(2));
            }, catalogCode);
        return dict;
    }

    /**
     * Immutable pair of unit code and name, built only by UNIT_MAPPER.
     */
    private static class UnitInfo implements IUnitInfo {
        private final String unitCode;
        private final String unitName;

        UnitInfo(String unitCode, String unitName) {
            this.unitCode = unitCode;
            this.unitName = unitName;
        }

        @Override
        public String getUnitCode() {
            return unitCode;
        }

        @Override
        public String getUnitName() {
            return unitName;
        }
    }
}
