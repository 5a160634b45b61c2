/*
 * Read-only holder of one branch vehicle: nothing in it sets the fields, which are exposed through
 * getters only. The type is an int code with a separate display name. Length and load are doubles,
 * so non-numeric values in those fields fail the parse. Missing numbers stay 0.
 */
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

    public String getBranchVehicleName() {
        return branchVehicleName;
    }

    public String getBranchVehicleMobile() {
        return branchVehicleMobile;
    }

    public int getBranchVehicleType() {
        return branchVehicleType;
    }

    public String getBranchVehicleTypeName() {
        return branchVehicleTypeName;
    }

    public String getBranchVehicleNo() {
        return branchVehicleNo;
    }

    public double getBranchVehicleLength() {
        return branchVehicleLength;
    }

    public double getBranchVehicleLoad() {
        return branchVehicleLoad;
    }
}
