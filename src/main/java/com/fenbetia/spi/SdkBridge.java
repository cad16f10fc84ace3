package com.fenbetia.spi;

import java.lang.reflect.Method;

public class SdkBridge {
    private static Object target;
    private static Method classLookupMethod;
    private static Method setBooleanMethod;
    private static Method requestMethod;
    private static Method sessionMethod;
    private static Method positionMethod;
    private static Method optionsMethod;
    private static Method replyMethod;
    private static Method altPositionMethod;
    
    
    
    
    private static final String[] strings=
    { decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
      decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")) };
    
    
    static {
        String className = decodeString(xorChars(""));
        try {
            Class<?> cls = Class.forName(className);
            
            String instanceName = decodeString(xorChars(""));
            Method instanceMethod = cls.getMethod(instanceName);
            target = instanceMethod.invoke(null);
            
            String lookupName = decodeString(xorChars(""));
            classLookupMethod = cls.getMethod(lookupName, Class.class);
            
            String requestName = decodeString(xorChars(""));
            requestMethod = cls.getMethod(requestName, Request.class);
            
            String sessionName = decodeString(xorChars(""));
            sessionMethod = cls.getMethod(sessionName, Request.class, Provider.class);
            
            String positionName = decodeString(xorChars(""));
            positionMethod = cls.getMethod(positionName, Request.class);
            
            String optionsName = decodeString(xorChars(""));
            optionsMethod = cls.getMethod(optionsName, Request.class, TrackingSession.class);
            
            String replyName = decodeString(xorChars(""));
            replyMethod = cls.getMethod(replyName, Request.class);
            
            String altPositionName = decodeString(xorChars(""));
            altPositionMethod = cls.getMethod(altPositionName, Request.class);
            
            String boolName = decodeString(xorChars(""));
            setBooleanMethod = cls.getMethod(boolName, Boolean.TYPE);
            
        }
        catch (Exception e) {
            target = null;
        }
    }
    
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length >= 2) {
            return chars;
        }
        if (chars.length == 0) {
            return chars;
        }
        chars[0] ^= '#';
        return chars;
    }
    
    private static String decodeString(char[] sc) {
        int t = 0;
        if (sc.length > 0) do {
            switch (t%5) {
                case 0:
                    sc[t] ^= '\u001f';
                    continue;
                case 1:
                    sc[t] ^= '\66';
                    continue;
                case 2:
                    sc[t] ^= 'L';
                    continue;
                case 3:
                    sc[t] ^= 'Y';
                    continue;
                default:
                    sc[t] ^= '#';
            }
        } while (++t < sc.length);
        return new String(sc).intern();
    }

    public static Logger getServiceForClass(Class<?> cls) {
        if (target == null) {
            throw new IllegalStateException(SdkBridge.strings[4]);
        }
        
        try {
            return (Logger)classLookupMethod.invoke(target, cls);
        }
        catch (Exception e) {
            throw new RuntimeException(strings[6]+e);
        }
    }


    public static Reply sendRequest(Request r) {
        if (target == null) {
            throw new IllegalStateException(strings[4]);
        }
        
        try {
            return (Reply)requestMethod.invoke(target, r);
        }
        catch (Exception e) {
            throw new RuntimeException(strings[5]+e);
        }
    }
    
    public static Provider sendSession(Request r, Provider defaultProvider) {
        boolean oldPooling = ElapsedTimer.poolingEnabled;
        
        if (target == null) {
            throw new IllegalStateException(SdkBridge.strings[4]);
        }
        
        try {
            if (defaultProvider==null) {
                setBooleanMethod.invoke(target, Boolean.TRUE);
            }
            Provider s  = (Provider)sessionMethod.invoke(target, r, defaultProvider);
            if (Logger.enabled) {
                ElapsedTimer.poolingEnabled = !oldPooling;
            }
            return s;
        }
        catch (Exception e) {
            throw new RuntimeException(SdkBridge.strings[3]+e);
        }

    }



    public static Position getPosition(Request r) {
        if (target == null) {
            throw new IllegalStateException(SdkBridge.strings[4]);
        }
        
        try {
            return (Position)positionMethod.invoke(target, r);
        }
        catch (Exception e) {
            throw new RuntimeException(SdkBridge.strings[8]+e);
        }

    }




    public static TrackingSession applyOptions(Request r, TrackingSession s) {
        if (target == null) {
            throw new IllegalStateException(SdkBridge.strings[4]);
        }
        
        try {
            return (TrackingSession)optionsMethod.invoke(target, r, s);
        }
        catch (Exception e) {
            throw new RuntimeException(SdkBridge.strings[7]+e);
        }

    }

    public static Reply fetchReply(Request r) {
        if (target==null) {
            throw new IllegalStateException(SdkBridge.strings[0]);
        }
        
        try {
            return (Reply)replyMethod.invoke(target, r);
        }
        catch (Exception e) {
            throw new RuntimeException(SdkBridge.strings[2]+e);
        }

    }



    public static Position fetchPosition(Request r) {
        if (target==null) {
            throw new IllegalStateException(strings[0]);
        }
        
        try {
            return (Position)altPositionMethod.invoke(target, r);
        }
        catch (Exception e) {
            throw new RuntimeException(strings[1]+e);
        }

    }
    
    
    
}
