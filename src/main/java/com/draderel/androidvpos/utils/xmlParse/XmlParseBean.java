package com.draderel.androidvpos.utils.xmlParse;

import android.content.Context;

import com.draderel.androidvpos.utils.LogUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the region list (assets/province_data.xml): &lt;province id name&gt; holding
 * &lt;city id name&gt; holding &lt;district id name&gt;. The server stores regions by these ids;
 * the pickers show them by position.
 */
public class XmlParseBean {
    private static final String FILE = "province_data.xml";
    private static List<ProvinceModel> cache;

    private final Context context;

    public XmlParseBean(Context context) {
        this.context = context;
    }

    /** The provinces in file order; an empty list when the file cannot be read. */
    public List<ProvinceModel> xmlParseProvince() {
        synchronized (XmlParseBean.class) {
            if (cache == null) {
                cache = parse();
            }
            return cache;
        }
    }

    private List<ProvinceModel> parse() {
        List<ProvinceModel> provinces = new ArrayList<>();
        try (InputStream in = context.getAssets().open(FILE)) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            NodeList pNodes = root.getElementsByTagName("province");
            for (int i = 0; i < pNodes.getLength(); i++) {
                Element p = (Element) pNodes.item(i);
                ProvinceModel province = new ProvinceModel(Integer.parseInt(p.getAttribute("id")), p.getAttribute("name"));
                NodeList cNodes = p.getElementsByTagName("city");
                for (int j = 0; j < cNodes.getLength(); j++) {
                    Element c = (Element) cNodes.item(j);
                    CityModel city = new CityModel(Integer.parseInt(c.getAttribute("id")), c.getAttribute("name"));
                    NodeList dNodes = c.getElementsByTagName("district");
                    for (int k = 0; k < dNodes.getLength(); k++) {
                        Element d = (Element) dNodes.item(k);
                        city.getDistrictList().add(new DistrictModel(Integer.parseInt(d.getAttribute("id")), d.getAttribute("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            LogUtils.e("region list", e);
        }
        return provinces;
    }
}
