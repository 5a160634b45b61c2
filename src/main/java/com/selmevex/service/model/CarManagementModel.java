package com.selmevex.service.model;

/**
 * One vehicle of the branch. Type is numeric (see CarTypeModel value); length and load are numbers.
 */
public class CarManagementModel {

    private String branchVehicleId;//车辆id
    private String branchVehicleName;//司机名字
    private String branchVehicleMobile;//司机电话
    private int branchVehicleType;//车辆类型
    private String branchVehicleTypeName;//车辆类型名称
    private String branchVehicleNo;//车牌号
    private double branchVehicleLength;//长度
    private double branchVehicleLoad;//载重

    public String getBranchVehicleId() {
        return branchVehicleId;
    }

    public void setBranchVehicleId(String branchVehicleId) {
        this.branchVehicleId = branchVehicleId;
    }

    public String getBranchVehicleName() {
        return branchVehicleName;
    }

    public void setBranchVehicleName(String branchVehicleName) {
        this.branchVehicleName = branchVehicleName;
    }

    public String getBranchVehicleMobile() {
        return branchVehicleMobile;
    }

    public void setBranchVehicleMobile(String branchVehicleMobile) {
        this.branchVehicleMobile = branchVehicleMobile;
    }

    public int getBranchVehicleType() {
        return branchVehicleType;
    }

    public void setBranchVehicleType(int branchVehicleType) {
        this.branchVehicleType = branchVehicleType;
    }

    public String getBranchVehicleTypeName() {
        return branchVehicleTypeName;
    }

    public void setBranchVehicleTypeName(String branchVehicleTypeName) {
        this.branchVehicleTypeName = branchVehicleTypeName;
    }

    public String getBranchVehicleNo() {
        return branchVehicleNo;
    }

    public void setBranchVehicleNo(String branchVehicleNo) {
        this.branchVehicleNo = branchVehicleNo;
    }

    public double getBranchVehicleLength() {
        return branchVehicleLength;
    }

    public void setBranchVehicleLength(double branchVehicleLength) {
        this.branchVehicleLength = branchVehicleLength;
    }

    public double getBranchVehicleLoad() {
        return branchVehicleLoad;
    }

    public void setBranchVehicleLoad(double branchVehicleLoad) {
        this.branchVehicleLoad = branchVehicleLoad;
    }
}
