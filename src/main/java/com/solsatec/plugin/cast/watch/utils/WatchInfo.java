/*
 * Holds nine string fields describing a watch: device id and name, firmware, hardware, MAC, model,
 * serial, SIM number and version. The fields are private and set only through the setters here,
 * since no getters are defined. Every field starts as null until its setter is called.
 */
package com.solsatec.plugin.cast.watch.utils;

public class WatchInfo {
   private String deviceId;
   private String deviceName;
   private String firmware;
   private String hardware;
   private String mac;
   private String model;
   private String serial;
   private String simNumber;
   private String version;

   public void setMac(String mac) {
      this.mac = mac;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public void setDeviceName(String deviceName) {
      this.deviceName = deviceName;
   }

   public void setSimNumber(String simNumber) {
      this.simNumber = simNumber;
   }

   public void setModel(String model) {
      this.model = model;
   }

   public void setFirmware(String firmware) {
      this.firmware = firmware;
   }

   public void setHardware(String hardware) {
      this.hardware = hardware;
   }

   public void setSerial(String serial) {
      this.serial = serial;
   }
}
