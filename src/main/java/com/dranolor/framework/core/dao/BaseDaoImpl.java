/*
 * Generic JDBC DAO that maps an entity to one table by reflection. The constructor resolves T from
 * the subclass, reads @Table and every @Column field into an ordered column map and a
 * name-to-column lookup, and records the @Id field. Every SQL statement is built from that state.
 * setDataSource must run before any statement is executed. saveNewObject and updateObject first
 * fill @ValueGenerator fields, and all list and get methods go through query, which appends
 * filters and optional paging.
 */
package com.dranolor.framework.core.dao;

import com.dranolor.support.database.orm.GeneratorCondition;
import com.dranolor.support.database.orm.GeneratorType;
import com.dranolor.support.database.orm.ValueGenerator;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.sql.DataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.util.ReflectionUtils;

/**
 * 按实体的 javax.persistence 注解(@Table、@Column、@Id)读写一张表的 DAO；保存时按 @ValueGenerator
 * 生成字段值(UUID22：22位的UUID；FUNCTION today()：当天日期)。
 * 过滤条件的键为实体的属性名或列名(相等)，"NP_"加属性名或列名表示该列为空；其他键不用。
 */
public abstract class BaseDaoImpl<T> {

    private final Class<T> entityClass;
    private final String tableName;
    /**
     * Maps column name to field in the order the fields are read. This order fixes the INSERT and
     * SELECT column lists and the positions that mapRow reads.
     */
    private final Map<String, Field> columns = new LinkedHashMap<>();
    private final Map<String, String> columnOfName = new HashMap<>();
    private Field idField;
    private String idColumn;
    protected JdbcTemplate jdbcTemplate;

    @SuppressWarnings("unchecked")
    protected BaseDaoImpl() {
        // T is resolved from the concrete subclass's generic declaration, so a subclass must bind
        // T, as in class UserDao extends BaseDaoImpl<User>.
        entityClass = (Class<T>) GenericTypeResolver.resolveTypeArgument(getClass(), BaseDaoImpl.class);
        // The entity class must carry @Table. Its name is inserted unquoted into every statement.
        tableName = entityClass.getAnnotation(Table.class).name();
        // Only fields declared on the entity class itself are read, not inherited ones.
        for (Field field : entityClass.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                // Fields are made accessible once here so that the later get and set calls work on
                // private fields.
                ReflectionUtils.makeAccessible(field);
                columns.put(column.name(), field);
                columnOfName.put(column.name(), column.name());
                columnOfName.put(field.getName(), column.name());
                if (field.isAnnotationPresent(Id.class)) {
                    idField = field;
                    idColumn = column.name();
                }
            }
        }
    }

    @Autowired
    public void setDataSource(DataSource dataSource) {
        // Each call builds a new JdbcTemplate over the given data source.
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    public List<T> listObjects(Map<String, Object> filterMap, PageDesc pageDesc) {
        // The always-true condition lets query append every filter with AND.
        return query(filterMap, pageDesc, "1 = 1");
    }

    public List<T> listObjects(Map<String, Object> filterMap) {
        return query(filterMap, null, "1 = 1");
    }

    public List<T> listObjectsByProperties(Map<String, Object> properties) {
        return query(properties, null, "1 = 1");
    }

    public T getObjectByProperties(Map<String, Object> properties) {
        List<T> objects = query(properties, null, "1 = 1");
        return objects.isEmpty() ? null : objects.get(0);
    }

    public T getObjectById(Object id) {
        // An empty filter map means only the id condition applies. With idColumn ID and id 7, the
        // statement ends in WHERE ID = ? with the single argument 7.
        List<T> objects = query(Collections.emptyMap(), null, idColumn + " = ?", id);
        return objects.isEmpty() ? null : objects.get(0);
    }

    public void saveNewObject(T object) {
        // Generated values are written into the caller's object before its fields are read, so the
        // caller sees them afterwards.
        generateValues(object);
        List<Object> values = new ArrayList<>();
        columns.values().forEach(field -> values.add(ReflectionUtils.getField(field, object)));
        // Every column is inserted, including nulls. With columns ID and NAME, the statement is
        // INSERT INTO <table> (ID, NAME) VALUES (?, ?).
        jdbcTemplate.update("INSERT INTO " + tableName + " (" + String.join(", ", columns.keySet()) + ") VALUES ("
            + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")", values.toArray());
    }

    /** 只更新不为空的字段 */
    public void updateObject(T object) {
        generateValues(object);
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        columns.forEach((column, field) -> {
            Object value = ReflectionUtils.getField(field, object);
            // Null fields are left out so their stored values stay unchanged. The id is excluded
            // from SET because it is the key.
            if (value != null && field != idField) {
                sets.add(column + " = ?");
                values.add(value);
            }
        });
        // The id value goes last to match the trailing WHERE placeholder.
        values.add(ReflectionUtils.getField(idField, object));
        jdbcTemplate.update("UPDATE " + tableName + " SET " + String.join(", ", sets) + " WHERE " + idColumn + " = ?",
            values.toArray());
    }

    public void mergeObject(T object) {
        // Chooses between insert and update by reading the row with the object's id. The check and
        // the write are separate statements.
        if (getObjectById(ReflectionUtils.getField(idField, object)) == null) {
            saveNewObject(object);
        } else {
            updateObject(object);
        }
    }

    public void deleteObjectById(Object id) {
        jdbcTemplate.update("DELETE FROM " + tableName + " WHERE " + idColumn + " = ?", id);
    }

    public void deleteObject(T object) {
        deleteObjectById(ReflectionUtils.getField(idField, object));
    }

    /**
     * 按条件 condition(参数 args)和过滤条件查询；pageDesc 不为空时设置总行数并只取当前页
     */
    protected List<T> query(Map<String, Object> filterMap, PageDesc pageDesc, String condition, Object... args) {
        // The base condition comes first, so its arguments lead the value list and filter values
        // follow in the same order as their placeholders.
        StringBuilder where = new StringBuilder(" WHERE ").append(condition);
        List<Object> values = new ArrayList<>(Arrays.asList(args));
        filterMap.forEach((key, value) -> {
            // A key such as NP_userCode drops the three-character prefix and tests that column for
            // NULL, ignoring the value. Keys with no matching property or column are skipped, as
            // are plain keys whose value is null.
            boolean isNull = key.startsWith("NP_");
            String column = columnOfName.get(isNull ? key.substring(3) : key);
            if (column != null && isNull) {
                where.append(" AND ").append(column).append(" IS NULL");
            } else if (column != null && value != null) {
                where.append(" AND ").append(column).append(" = ?");
                values.add(value);
            }
        });
        if (pageDesc != null) {
            // The count uses the same WHERE clause and values before paging is appended, so
            // totalRows counts every match.
            pageDesc.setTotalRows(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + tableName + where,
                Integer.class, values.toArray()));
            where.append(" OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
            // Offset and page size are added after the filter values. With pageNo 3 and pageSize
            // 20, the query skips 40 rows and fetches 20.
            values.add(pageDesc.getRowStart());
            values.add(pageDesc.getPageSize());
        }
        // Columns are selected in the column map's order, which is the order mapRow reads them.
        return jdbcTemplate.query("SELECT " + String.join(", ", columns.keySet()) + " FROM " + tableName + where,
            this::mapRow, values.toArray());
    }

    private T mapRow(ResultSet rs, int rowNum) throws SQLException {
        // The entity needs a no-argument constructor that BeanUtils can call.
        T object = BeanUtils.instantiateClass(entityClass);
        int index = 1;
        for (Field field : columns.values()) {
            // Each column is read by its 1-based position and converted to the field's type.
            ReflectionUtils.setField(field, object, JdbcUtils.getResultSetValue(rs, index++, field.getType()));
        }
        return object;
    }

    private void generateValues(T object) {
        for (Field field : columns.values()) {
            ValueGenerator generator = field.getAnnotation(ValueGenerator.class);
            // With IFNULL a value is generated only when the field is null. With ALWAYS it is
            // overwritten on every save and update.
            if (generator != null && (generator.condition() == GeneratorCondition.ALWAYS
                || ReflectionUtils.getField(field, object) == null)) {
                // Any strategy other than UUID22 is treated as a function named by value.
                ReflectionUtils.setField(field, object,
                    generator.strategy() == GeneratorType.UUID22 ? uuid22() : function(generator.value()));
            }
        }
    }

    private static String uuid22() {
        UUID uuid = UUID.randomUUID();
        // The UUID's 16 bytes encode to 22 characters in URL-safe Base64 without padding, because
        // 128 bits divided into 6-bit groups, rounded up, is 22.
        byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
            .putLong(uuid.getLeastSignificantBits()).array();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Object function(String name) {
        // today() is the only accepted function name; any other name throws.
        if (!"today()".equals(name)) {
            throw new IllegalArgumentException("不支持的函数：" + name);
        }
        // Midnight of the current day in the JVM's default time zone, as a java.util.Date.
        return Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
