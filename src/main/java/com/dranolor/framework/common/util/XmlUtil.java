/*
 * Unmarshals an XML classpath resource into an instance of the given JAXB-bound class. It parses
 * through a SAX reader with external entities turned off. Any parse, binding or I/O failure is
 * logged at info level and null is returned, so callers must handle a null result.
 */
package com.dranolor.framework.common.util;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * xml解析工具类
 */
public class XmlUtil {
    public static Log logger = LogFactory.getLog(XmlUtil.class);

    /**
     * 将xml文件转换为对象
     * @param c 对象类
     * @param xmlFilePath xml文件路径
     * @return 返回对象
     */
    public static <T> T convertXmlToObj(Class<T> c, String xmlFilePath) {
        T obj = null;
        // The path is resolved by the class's loader, making it a classpath resource path, and
        // try-with-resources closes the stream when the block ends.
        try (InputStream in = c.getClassLoader().getResourceAsStream(xmlFilePath)) {
            JAXBContext cont = JAXBContext.newInstance(c);
            Unmarshaller unmarshaller = cont.createUnmarshaller();
            // 禁止解析外部实体
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // JAXB binding relies on namespace-aware parsing.
            spf.setNamespaceAware(true);
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Wrapping the stream in a SAXSource makes the unmarshaller read through this
            // configured reader rather than a default one.
            SAXSource source = new SAXSource(spf.newSAXParser().getXMLReader(),
                    new InputSource(in));
            obj = (T)unmarshaller.unmarshal(source);
        } catch (JAXBException | ParserConfigurationException | SAXException | IOException e) {
            logger.info(e);
        }
        return obj;
    }
}
