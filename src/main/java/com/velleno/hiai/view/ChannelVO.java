package com.velleno.hiai.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelVO implements Serializable {
        public String did;
        public String name;
        public int size;
        public List<Integer> channels = new ArrayList<>();
        public boolean isMask = false;
        @Override
        public boolean equals(Object obj) {
            if(obj == null)
                return false;

            String did = ((ChannelVO)obj).did;
            if(did != null && this.did.equals(did))
                return true;
            return false;
        }

        @Override
        public int hashCode() {
            return did == null ? 0 : did.hashCode();
        }
    }
