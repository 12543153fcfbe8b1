-- Tables of both programs. Load it into the database that config.properties names:
--   mariadb report < src/main/resources/schema.sql

-- Report loaders (com.welnobex.tool)
CREATE TABLE IF NOT EXISTS area_station_dupdate (
  date DATE, area_id VARCHAR(255),
  total_station BIGINT, total_station_restore BIGINT, new_station BIGINT, new_station_restore BIGINT,
  cover_users BIGINT, cover_users_restore BIGINT, cover_records BIGINT, cover_records_restore BIGINT);

CREATE TABLE IF NOT EXISTS area_station_mupdate (
  year INT, month INT, area_id VARCHAR(255),
  total_station BIGINT, total_station_restore BIGINT, new_station BIGINT, new_station_restore BIGINT,
  cover_users BIGINT, cover_users_restore BIGINT, cover_records BIGINT, cover_records_restore BIGINT);

CREATE TABLE IF NOT EXISTS area_station_qupdate (
  year INT, quarter VARCHAR(2), area_id VARCHAR(255),
  total_station BIGINT, total_station_restore BIGINT, new_station BIGINT, new_station_restore BIGINT,
  cover_users BIGINT, cover_users_restore BIGINT, cover_records BIGINT, cover_records_restore BIGINT);

CREATE TABLE IF NOT EXISTS user_htrip (
  date DATE, area_id VARCHAR(255), circle_id VARCHAR(255), time INT,
  total_user_count BIGINT, user_count BIGINT, new_user_num BIGINT, total_flow DOUBLE, average_flow DOUBLE);

CREATE TABLE IF NOT EXISTS user_dtrip (
  date DATE, area_id VARCHAR(255), circles_id VARCHAR(255),
  deadline_users_num BIGINT, users_num BIGINT, add_num BIGINT, total_flow DOUBLE, average_flow DOUBLE,
  circle_averstay_time DOUBLE, station_averstay_time DOUBLE);

CREATE TABLE IF NOT EXISTS user_mtrip (
  year INT, month INT, area_id VARCHAR(255), circles_id VARCHAR(255),
  users_num BIGINT, add_num BIGINT, users_match_num BIGINT, add_match_num BIGINT,
  total_flow DOUBLE, average_flow DOUBLE, area_averstay_time DOUBLE);

CREATE TABLE IF NOT EXISTS user_each (
  date DATE, imsi VARCHAR(255), iccid VARCHAR(255), area_id VARCHAR(255),
  online_time BIGINT, used_flow DOUBLE, peak_flow DOUBLE, used_day BIGINT, card_id VARCHAR(255));

CREATE TABLE IF NOT EXISTS station (
  station_id VARCHAR(255), area_id VARCHAR(255), lng DOUBLE, lat DOUBLE, date DATE,
  logging_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

CREATE TABLE IF NOT EXISTS station_records (
  date DATE, area_id VARCHAR(255), lng DOUBLE, lat DOUBLE, records BIGINT);

CREATE TABLE IF NOT EXISTS new_mstation (
  year INT, month INT, area_id VARCHAR(255), lng DOUBLE, lat DOUBLE);

CREATE TABLE IF NOT EXISTS operation_hreport (
  date DATE, hour INT, area_id VARCHAR(255), product_id VARCHAR(255), active_num BIGINT, total_online BIGINT);

CREATE TABLE IF NOT EXISTS operation_mreport (
  date DATE, area_id VARCHAR(255), product_id VARCHAR(255), active_num BIGINT, total_online BIGINT);

CREATE TABLE IF NOT EXISTS operation_yreport (
  year INT, month INT, area_id VARCHAR(255), product_id VARCHAR(255), active_num BIGINT, total_online BIGINT);

CREATE TABLE IF NOT EXISTS product_hreport (
  date DATE, hour INT, area_id VARCHAR(255), product_id VARCHAR(255),
  online_num BIGINT, new_num BIGINT, recycle_num BIGINT, total_flow DOUBLE, average_flow DOUBLE,
  total_flow_fourg DOUBLE, total_flow_threeg DOUBLE, average_flow_fourg DOUBLE, average_flow_threeg DOUBLE,
  total_used_day BIGINT, average_used_day DOUBLE,
  ave_flow_hourly DOUBLE, ave_flow_hourly_fourg DOUBLE, ave_flow_hourly_threeg DOUBLE);

CREATE TABLE IF NOT EXISTS product_mreport (
  date DATE, area_id VARCHAR(255), product_id VARCHAR(255),
  online_num BIGINT, new_num BIGINT, recycle_num BIGINT, total_flow DOUBLE, average_flow DOUBLE,
  total_flow_fourg DOUBLE, total_flow_threeg DOUBLE, average_flow_fourg DOUBLE, average_flow_threeg DOUBLE,
  total_used_day BIGINT, average_used_day DOUBLE,
  ave_flow_hourly DOUBLE, ave_flow_hourly_fourg DOUBLE, ave_flow_hourly_threeg DOUBLE);

CREATE TABLE IF NOT EXISTS product_yreport (
  year INT, month INT, area_id VARCHAR(255), product_id VARCHAR(255),
  online_num BIGINT, new_num BIGINT, recycle_num BIGINT, total_flow DOUBLE, average_flow DOUBLE,
  total_flow_fourg DOUBLE, total_flow_threeg DOUBLE, average_flow_fourg DOUBLE, average_flow_threeg DOUBLE,
  total_used_day BIGINT, average_used_day DOUBLE,
  ave_flow_hourly DOUBLE, ave_flow_hourly_fourg DOUBLE, ave_flow_hourly_threeg DOUBLE);

CREATE TABLE IF NOT EXISTS resource_hreport (
  date DATE, hour INT, area_id VARCHAR(255), product_id VARCHAR(255), total_flow_fourg DOUBLE, total_flow_threeg DOUBLE);

CREATE TABLE IF NOT EXISTS resource_mreport (
  date DATE, area_id VARCHAR(255), product_id VARCHAR(255), total_flow_fourg DOUBLE, total_flow_threeg DOUBLE);

CREATE TABLE IF NOT EXISTS resource_yreport (
  year INT, month INT, area_id VARCHAR(255), product_id VARCHAR(255), total_flow_fourg DOUBLE, total_flow_threeg DOUBLE);

-- H5 import (com.nordetix.tool)
CREATE TABLE IF NOT EXISTS tb_h5_channel (channel_id VARCHAR(255), channel_name VARCHAR(255));

CREATE TABLE IF NOT EXISTS tb_h5_type (type_id VARCHAR(255), type_name VARCHAR(255));

CREATE TABLE IF NOT EXISTS tb_h5_area (area_id VARCHAR(255), area_name VARCHAR(255));

CREATE TABLE IF NOT EXISTS tb_h5_shop (shop_id VARCHAR(255), shop_name VARCHAR(255));

CREATE TABLE IF NOT EXISTS tb_article_detail_mreport (
  date DATE, article_id VARCHAR(255), channel_id VARCHAR(255), type_id VARCHAR(255),
  area_id VARCHAR(255), shop_id VARCHAR(255), pv BIGINT, uv BIGINT);
