package com.velleno.hiai.utils;

import com.welteren.gcd10000.core.entity.APListVO;
import com.velleno.hiai.model.AutoMaintenance;
import com.velleno.hiai.model.xmlconfig.IPADDRESS;
import com.velleno.hiai.model.xmlconfig.MOVE;
import com.velleno.hiai.model.xmlconfig.MOVE_REGIONSV2;
import com.velleno.hiai.model.xmlconfig.UPDATE_FIRMWARE;
import com.velleno.hiai.model.xmlconfig.UPDATE_RESULT;
import com.velleno.hiai.model.xmlconfig.UPDATE_STATUS;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

// Static helpers that parse XML response strings into model objects.
public class XmlUtils {

	/**
	 * Returns one APListVO per child of a WIFIAccessPointList root. Returns null if the root has
	 * another name or the XML cannot be parsed, and an empty list if the root has no children.
	 */
	public static List<APListVO> parseWIFIList(String xml) {
		List<APListVO> wifiList = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	// If the parser rejects either feature, the SAXException is ignored and parsing goes on
    	// with the reader's default entity handling.
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("WIFIAccessPointList".equalsIgnoreCase(ele.getName())) {
				wifiList = new ArrayList<APListVO>();
				Iterator iterator = ele.elementIterator();
				while (iterator.hasNext()) {
					Element et_1 = (Element) iterator.next();
					APListVO vo = new APListVO();
					// Only SSID and SignalValue are read, as raw text. Other tags are skipped.
					if ("WIFIAccessPoint".equalsIgnoreCase(et_1.getName())) {
    	    			Iterator iterator_2 = et_1.elementIterator();
    	    			while (iterator_2.hasNext()) {
    	    				Element et_2 = (Element) iterator_2.next();
    	    				if ("SSID".equalsIgnoreCase(et_2.getName())) {
    	    					vo.setSsid(et_2.getText());
    	    				} else
    	    				if ("SignalValue".equalsIgnoreCase(et_2.getName())) {
    	    					vo.setSignal(et_2.getText());
	    					}
	    				}
	    			}
					wifiList.add(vo);
				}
			} else {
				wifiList = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return wifiList;
	}
	
	/**
	 * Returns null unless the root is Motion, and also returns null on a parse failure. Tag names
	 * match case-insensitively. If a tag repeats, the last one wins, because each match is a plain
	 * assignment.
	 */
	public static MOVE parseMove(String xml) {
		MOVE move = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("Motion".equalsIgnoreCase(ele.getName())) {
				move = new MOVE();
        		Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				// Boolean flags in this method are only ever set to true. A "false" value or a
    				// missing tag leaves the field as MOVE initialises it.
    				if ("Enable".equalsIgnoreCase(et_1.getName())) {//enable
    					if ("true".equalsIgnoreCase(et_1.getText())) {
    						move.enable = true;
    					}
    				} else if ("Senstive".equalsIgnoreCase(et_1.getName())) {//senstive
    					move.senstive = et_1.getText();
					} else if ("Trigger".equalsIgnoreCase(et_1.getName())) {//trigger
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Mail".equalsIgnoreCase(et_2.getName())) {
								// Mail holds its value in its first child element, not in its own
								// text, and only that first child is read. Ftp, FullScreen and
								// BeepAlert follow the same layout.
								String mail = ((Element) et_2.elementIterator().next()).getText();
								if ("true".equalsIgnoreCase(mail)) {
									move.mail = true;
								}
							} else if ("Ftp".equalsIgnoreCase(et_2.getName())) {
								String ftp = ((Element) et_2.elementIterator().next()).getText();
								if ("true".equalsIgnoreCase(ftp)) {
									move.ftp = true;
								}
							} else if ("Snapshot".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										if ("true".equalsIgnoreCase(et_3.getText())) {
											move.snapshot = true;
										}
									} else if ("SnapshotMask".equalsIgnoreCase(et_3.getName())) {
										move.snapshotMask = et_3.getText();
									}
								}
							} else if ("Record".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										if ("true".equalsIgnoreCase(et_3.getText())) {
											move.record = true;
										}
									} else if ("RecordMask".equalsIgnoreCase(et_3.getName())) {
										move.recordMask = et_3.getText();
									}
								}
							} else if ("PTZ".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										if ("true".equalsIgnoreCase(et_3.getText())) {
											move.ptz = true;
										}
									} else if ("PTZActionList".equalsIgnoreCase(et_3.getName())) {
										Iterator iterator_4 = et_3.elementIterator();
										// A fresh list is created for each PTZActionList, so a
										// second list replaces the first one.
										move.ptzList = new ArrayList<MOVE.PTZAction>();
										while (iterator_4.hasNext()) {
											Element et_4 = (Element) iterator_4.next();
											// Children of PTZActionList are not checked by name.
											// Every child becomes a PTZAction, even one that has
											// none of the three known fields.
											Iterator iterator_5 = et_4.elementIterator();
											MOVE.PTZAction ptzaction = new MOVE.PTZAction();
											while (iterator_5.hasNext()) {
												Element et_5 = (Element) iterator_5.next();
												if ("ChannelID".equalsIgnoreCase(et_5.getName())) {
													ptzaction.ChannelID = et_5.getText();
												} else if ("ActionName".equalsIgnoreCase(et_5.getName())) {
													ptzaction.ActionName = et_5.getText();
												} else if ("ActionNum".equalsIgnoreCase(et_5.getName())) {
													ptzaction.ActionNum = et_5.getText();
												}
											}
											move.ptzList.add(ptzaction);
										}
									}
								}
							} else if ("FullScreen".equalsIgnoreCase(et_2.getName())) {
								String fullScreen = ((Element) et_2.elementIterator().next()).getText();
								if ("true".equalsIgnoreCase(fullScreen)) {
									move.fullScreen = true;
								}
							} else if ("BeepAlert".equalsIgnoreCase(et_2.getName())) {//beepAlert
								// BeepAlert is stored in the AlarmOut field.
								String alarmOut = ((Element) et_2.elementIterator().next()).getText();
								if ("true".equalsIgnoreCase(alarmOut)) {
									move.AlarmOut = true;
								}
							} else if ("Push".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("Enable".equalsIgnoreCase(et_3.getName())) {
										// push is a string with three possible states: "true",
										// "false", or MOVE's initial value when Enable holds
										// anything else.
										if ("true".equalsIgnoreCase(et_3.getText()+"")) {
											move.push = "true";
										} else if ("false".equalsIgnoreCase(et_3.getText()+"")) {
											move.push = "false";
										}
									} 
								}
							}
						}
					} else if ("Schedule".equalsIgnoreCase(et_1.getName())) {//schedule
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							// AllDay and the TimeBlock fields are stored independently. Neither
							// one overrides the other here.
							if ("AllDay".equalsIgnoreCase(et_2.getName())) {//allday
								if ("true".equalsIgnoreCase(et_2.getText())) {
									move.allday = true;
								}
							} else if ("TimeBlockList".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									// The seven TimeBlock_0..TimeBlock_6 entries are kept as raw
									// text, unparsed.
									if ("TimeBlock_0".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_0 = et_3.getText();
									} else if ("TimeBlock_1".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_1 = et_3.getText();
									} else if ("TimeBlock_2".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_2 = et_3.getText();
									} else if ("TimeBlock_3".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_3 = et_3.getText();
									} else if ("TimeBlock_4".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_4 = et_3.getText();
									} else if ("TimeBlock_5".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_5 = et_3.getText();
									} else if ("TimeBlock_6".equalsIgnoreCase(et_3.getName())) {
										move.timeBlock_6 = et_3.getText();
									}
								}
							}
						}
					} else if ("MotionRegionList".equalsIgnoreCase(et_1.getName())) {//MotionRegionList
						Iterator iterator_2 = et_1.elementIterator();
						// regionList is non-null whenever a MotionRegionList tag is present, even
						// when it has no Region children.
						move.regionList = new ArrayList<MOVE.Region>();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Region".equalsIgnoreCase(et_2.getName())) {
								Iterator iterator_3 = et_2.elementIterator();
								MOVE.Region region = new MOVE.Region();
								while (iterator_3.hasNext()) {
									Element et_3 = (Element) iterator_3.next();
									if ("ID".equalsIgnoreCase(et_3.getName())) {
										// isRegion becomes true only if some Region has an ID
										// child. A region without an ID is still added to the
										// list.
										move.isRegion = true;
										region.ID = et_3.getText();
									} else if ("TopLeftX".equalsIgnoreCase(et_3.getName())) {
										region.TopLeftX = et_3.getText();
									} else if ("TopLeftY".equalsIgnoreCase(et_3.getName())) {
										region.TopLeftY = et_3.getText();
									} else if ("BottomRightX".equalsIgnoreCase(et_3.getName())) {
										region.BottomRightX = et_3.getText();
									} else if ("BottomRightY".equalsIgnoreCase(et_3.getName())) {
										region.BottomRightY = et_3.getText();
									}
								}
								move.regionList.add(region);
							}
						}
					}
				}
			} else {
				move = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return move;
	}
	
	/**
	 * Copies the twelve RegionX_0..RegionX_11 rows as raw text. It returns null for any other root
	 * or on a parse failure, and it ignores unknown children.
	 */
	public static MOVE_REGIONSV2 parseMoveRegionsV2(String xml) {
		MOVE_REGIONSV2 move = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("MotionRegionListV2".equalsIgnoreCase(ele.getName())) {
				move = new MOVE_REGIONSV2();
        		Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("RegionX_0".equalsIgnoreCase(et_1.getName())) {
    					move.RegionX_0 = et_1.getText();
    				} else if ("RegionX_1".equalsIgnoreCase(et_1.getName())) {
    					move.RegionX_1 = et_1.getText();
					} else if ("RegionX_2".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_2 = et_1.getText();
					} else if ("RegionX_3".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_3 = et_1.getText();
					} else if ("RegionX_4".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_4 = et_1.getText();
					} else if ("RegionX_5".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_5 = et_1.getText();
					} else if ("RegionX_6".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_6 = et_1.getText();
					} else if ("RegionX_7".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_7 = et_1.getText();
					} else if ("RegionX_8".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_8 = et_1.getText();
					} else if ("RegionX_9".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_9 = et_1.getText();
					} else if ("RegionX_10".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_10 = et_1.getText();
					} else if ("RegionX_11".equalsIgnoreCase(et_1.getName())) {
						move.RegionX_11 = et_1.getText();
					}
				}
			} else {
				move = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return move;
	}
	
	/**
	 * Never returns null. A parse failure or a different root gives an empty list, because the
	 * list is created before parsing.
	 */
	public static List<UPDATE_FIRMWARE> parseFirmwares(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	List<UPDATE_FIRMWARE> list = new ArrayList<UPDATE_FIRMWARE>();
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("FirmwareList".equalsIgnoreCase(ele.getName())) {
				Iterator iterator = ele.elementIterator();
				while (iterator.hasNext()) {
					Element et_1 = (Element) iterator.next();
					UPDATE_FIRMWARE firmware = new UPDATE_FIRMWARE();
					// A firmware object is built for every child, but only Firmware children are
					// appended.
					if ("Firmware".equalsIgnoreCase(et_1.getName())) {
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Name".equalsIgnoreCase(et_2.getName())) {
								firmware.Name = et_2.getText();
							} else if ("Version".equalsIgnoreCase(et_2.getName())) {
								firmware.Version = et_2.getText();
	    	    			} else if ("TotalSize".equalsIgnoreCase(et_2.getName())) {
	    	    				firmware.TotalSize = et_2.getText();
	    	    			} else if ("Desc".equalsIgnoreCase(et_2.getName())) {
	    	    				// If a runtime exception occurs here, it is dropped. Both language
	    	    				// fields keep their initial values and the firmware is still
	    	    				// listed.
	    	    				try {
									// getText already resolves one level of entities, so this
									// replace handles markup that was escaped twice. For example,
									// "&amp;lt;langCn&amp;gt;A&amp;lt;/langCn&amp;gt;" reads as
									// "&lt;langCn&gt;A&lt;/langCn&gt;", which becomes
									// "<LANG><langCn>A</langCn></LANG>". Wrapping the text in LANG
									// gives the sibling language tags a single root so they can be
									// parsed.
									String langs = "<LANG>" + et_2.getText().replace("&lt;", "<").replace("&gt;", ">") + "</LANG>";
									firmware.langCn = parseLangCn(langs);
									firmware.langEn = parseLangEn(langs);
								} catch(Exception e){}
	    	    			}
	    				}
						list.add(firmware);
	    			}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns the text of the first langCn child of a LANG root. It returns "" when there is no
	 * such child, when the root has another name, or when parsing fails. For example,
	 * "<LANG><langCn>x</langCn></LANG>" gives "x".
	 */
	public static String parseLangCn(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("LANG".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("langCn".equalsIgnoreCase(et_1.getName())) {
    					return et_1.getText();
    				}
    			}
			} else {
				return "";
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}
		
	/**
	 * Mirror of parseLangCn for the langEn child, with the same "" fallbacks.
	 */
	public static String parseLangEn(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("LANG".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("langEn".equalsIgnoreCase(et_1.getName())) {
    					return et_1.getText();
    				}
    			}
			} else {
				return "";
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Never returns null. A parse failure or a root other than Status returns a default
	 * UPDATE_STATUS. The root and one of its children are both named Status.
	 */
	public static UPDATE_STATUS parseUpdateStatus(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	UPDATE_STATUS status = new UPDATE_STATUS();
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("Status".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("Status".equalsIgnoreCase(et_1.getName())) {
    					status.Status = et_1.getText();
    				} else if ("TotalSize".equalsIgnoreCase(et_1.getName())) {
    					try {
    						// Text that is not numeric falls back to 0. This includes empty text
    						// and padded text such as " 12". A missing tag leaves UPDATE_STATUS's
    						// initial value.
    						status.TotalSize = Integer.parseInt(et_1.getText());
    					} catch (Exception e) {
    						status.TotalSize = 0;
    					}
    				} else if ("SentSize".equalsIgnoreCase(et_1.getName())) {
    					try {
    						status.SentSize = Integer.parseInt(et_1.getText());
    					} catch (Exception e) {
    						status.SentSize = 0;
    					}
    				} else if ("Passport".equalsIgnoreCase(et_1.getName())) {
    					status.Passport = et_1.getText();
    				}
    			}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * Returns null on a parse failure or a root other than AutoMaintenance. Unlike the other
	 * parsers, it prints nothing on failure.
	 */
	public static AutoMaintenance paseAutoMaintenance(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	AutoMaintenance autoMaintenance = null;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("AutoMaintenance".equalsIgnoreCase(ele.getName())) {
				autoMaintenance = new AutoMaintenance();
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("Enable".equalsIgnoreCase(et_1.getName())){//enable
    					// enable is only set to true. Any other text leaves the initial value.
    					if ("true".equalsIgnoreCase(et_1.getText())) {
    						autoMaintenance.enable = true;
    					}
    				}else if ("Mode".equalsIgnoreCase(et_1.getName())) {
    					autoMaintenance.Mode = et_1.getText();
    				}else if ("WeekDayMask".equalsIgnoreCase(et_1.getName())) {
    					autoMaintenance.WeekDayMask = et_1.getText();
					}else if ("MaintemanceTime".equalsIgnoreCase(et_1.getName())) {
						autoMaintenance.MaintemanceTime = et_1.getText();
					}
    			}
			}
		} catch (DocumentException e) {
			autoMaintenance = null;
		}
		return autoMaintenance;
	}

	/**
	 * Never returns null. A parse failure or a root other than UpgradeStatus returns a default
	 * UPDATE_RESULT.
	 */
	public static UPDATE_RESULT parseUpdateResult(String xml) {
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
    	UPDATE_RESULT result = new UPDATE_RESULT();
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("UpgradeStatus".equalsIgnoreCase(ele.getName())) {
				Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("Status".equalsIgnoreCase(et_1.getName())) {
    					result.Status = et_1.getText();
    				} else if ("Passport".equalsIgnoreCase(et_1.getName())) {
    					result.Passport = et_1.getText();
    				} else if ("FirmwareName".equalsIgnoreCase(et_1.getName())) {
    					result.FirmwareName = et_1.getText();
    				}
    			}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns null unless the root is IPAddress, and also returns null on a parse failure. All
	 * values are kept as raw text.
	 */
	public static IPADDRESS parseIPAddress(String xml) {
		IPADDRESS ipaddress = null;
		SAXReader sr = new SAXReader();
		// Keep external entities out of device responses.
		try {
			sr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {}
    	InputStream in = HttpUtils.str2Is(xml);
    	Document doc;
		try {
			doc = sr.read(in);
			Element ele = doc.getRootElement();
			if ("IPAddress".equalsIgnoreCase(ele.getName())) {
				ipaddress = new IPADDRESS();
        		Iterator iterator_1 = ele.elementIterator();
    			while (iterator_1.hasNext()) {
    				Element et_1 = (Element) iterator_1.next();
    				if ("ipVersion".equalsIgnoreCase(et_1.getName())) {
    					ipaddress.ipVersion = et_1.getText();
    				} else if ("ipAddress".equalsIgnoreCase(et_1.getName())) {
    					ipaddress.ipAddress = et_1.getText();
					} else if ("SubnetMask".equalsIgnoreCase(et_1.getName())) {
						ipaddress.SubnetMask = et_1.getText();
					} else if ("Gateway".equalsIgnoreCase(et_1.getName())) {
						ipaddress.Gateway = et_1.getText();
					} else if ("MacAddress".equalsIgnoreCase(et_1.getName())) {
						ipaddress.MacAddress = et_1.getText();
					} else if ("IPAdaptive".equalsIgnoreCase(et_1.getName())) {
						ipaddress.IPAdaptive = et_1.getText();
					} else if ("DHCP".equalsIgnoreCase(et_1.getName())) {
						// The nested DHCP and DNS children are flattened into fields prefixed with
						// DHCP_ and DNS_.
						Iterator iterator_2 = et_1.elementIterator();
						while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Enable".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DHCP_Enable = et_2.getText();
							} else if ("Status".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DHCP_Status = et_2.getText();
							}
						}
	    			} else if ("DNS".equalsIgnoreCase(et_1.getName())) {
	    				Iterator iterator_2 = et_1.elementIterator();
	    				while (iterator_2.hasNext()) {
							Element et_2 = (Element) iterator_2.next();
							if ("Enable".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DNS_Enable = et_2.getText();
							} else if ("PrimaryDNS".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DNS_PrimaryDNS = et_2.getText();
							} else if ("SecondaryDNS".equalsIgnoreCase(et_2.getName())) {
								ipaddress.DNS_SecondaryDNS = et_2.getText();
							}
						}
	    			}
    			}
			} else {
				ipaddress = null;
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return ipaddress;
	}
}
