/*
 * Stand-in for the Ralleza OFD reader's plug-in provider bean (outside vendor, no registry serves it).
 */
package ralleza.defs;

public class ProviderInfo {

    private String name;
    private String company;
    private String version;
    private String extend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
